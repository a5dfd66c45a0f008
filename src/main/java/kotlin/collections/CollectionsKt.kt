package kotlin.collections

import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * Returns an [Iterable] that wraps the original collection returning an [IndexedValue] for each element.
 */
public fun <T> Iterable<T>.withIndex(): Iterable<IndexedValue<T>> { return CollectionsKt___CollectionsKt.withIndex(this); }

/**
 * This returns true only if at least one element was removed.
 */
public fun <T> MutableIterable<T>.retainAll(predicate: (T) -> Boolean): Boolean { return CollectionsKt__MutableCollectionsKt.retainAll(this, predicate); }

/**
 * A negative n throws IllegalArgumentException. An n of size or more gives an empty list.
 */
public fun <T> Iterable<T>.drop(n: Int): List<T> { return CollectionsKt___CollectionsKt.drop(this, n); }

/**
 * This follows the same n rules as drop, but counts from the end.
 */
public fun <T> List<T>.dropLast(n: Int): List<T> { return CollectionsKt___CollectionsKt.dropLast(this, n); }

public fun <T> Iterable<T>.toMutableSet(): MutableSet<T> { return CollectionsKt___CollectionsKt.toMutableSet(this); }

/**
 * The set keeps the first-seen iteration order.
 */
public fun <T> Iterable<T>.toSet(): Set<T> { return CollectionsKt___CollectionsKt.toSet(this); }

public fun <T> MutableCollection<in T>.addAll(elements: Array<out T>): Boolean { return CollectionsKt__MutableCollectionsKt.addAll(this, elements); }

public fun <T> Iterable<T>.toList(): List<T> { return CollectionsKt___CollectionsKt.toList(this); }

/**
 * The result is as long as the shorter input, so 3 elements zipped with 5 gives 3 pairs.
 */
public fun <T, R> Iterable<T>.zip(other: Iterable<R>): List<Pair<T, R>> { return CollectionsKt___CollectionsKt.zip(this, other); }

/**
 * This returns null for a negative index or an index of size or more.
 */
public inline fun <T> List<T>.getOrNull(index: Int): T? { return CollectionsKt___CollectionsKt.getOrNull(this, index); }

/**
 * Adds all elements of the given [elements] collection to this [Collection].
 *
 * @return `true` if any of the specified elements was added to the collection, `false` if the collection was not modified.
 */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean { return CollectionsKt__MutableCollectionsKt.addAll(this, elements); }

/**
 * The result is a new list, and both inputs are left unchanged.
 */
public operator fun <T> Collection<T>.plus(elements: Iterable<T>): List<T> { return CollectionsKt___CollectionsKt.plus(this, elements); }

/**
 * Returns `true` if [element] is found in the collection.
 */
public operator fun <T> Iterable<T>.contains(element: T): Boolean { return CollectionsKt___CollectionsKt.contains(this, element); }

/**
 * This is size - 1, so it is -1 for an empty list.
 */
public inline val <T> List<T>.lastIndex: Int
    get(): Int { return CollectionsKt__CollectionsKt.getLastIndex(this); }

/**
 * For an empty collection this is the empty range 0..-1.
 */
public val Collection<*>.indices: IntRange
    get(): IntRange { return CollectionsKt__CollectionsKt.getIndices(this); }

/**
 * The first occurrence of each element keeps its position.
 */
public fun <T> Iterable<T>.distinct(): List<T> { return CollectionsKt___CollectionsKt.distinct(this); }

public fun <T> Collection<T>.toMutableList(): MutableList<T> { return CollectionsKt___CollectionsKt.toMutableList(this); }

/**
 * Returns a list containing all elements of the original collection and then the given [element].
 */
public operator fun <T> Collection<T>.plus(element: T): List<T> { return CollectionsKt___CollectionsKt.plus(this, element); }

/**
 * This throws NoSuchElementException on an empty list, while removeLastOrNull returns null
 * instead.
 */
public inline fun <T> MutableList<T>.removeLast(): T { return CollectionsKt__MutableCollectionsKt.removeLast(this); }

public fun <T> MutableList<T>.removeLastOrNull(): T? { return CollectionsKt__MutableCollectionsKt.removeLastOrNull(this); }

/**
 * This sorts in place, and equal elements keep their order.
 */
public fun <T : Comparable<T>> MutableList<T>.sort(): Unit { return CollectionsKt__MutableCollectionsJVMKt.sort(this); }

public fun <T> MutableList<T>.build(): List<T> { return CollectionsKt__CollectionsJVMKt.build(this); }

/**
 * This returns a new list and leaves iterable unchanged.
 */
public fun <T> reversed(iterable: Iterable<T>): List<T> { return CollectionsKt___CollectionsKt.reversed(iterable) }

/**
 * Iterates through a collection and removes elements from it based on a [predicate].
 */
public fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean { return CollectionsKt__MutableCollectionsKt.removeAll(this, predicate); }

public fun <T> arrayListOf(vararg elements: T): ArrayList<T> { return CollectionsKt__CollectionsKt.arrayListOf(*elements); }

public fun <T> listOf(element: T): List<T> { return CollectionsKt__CollectionsJVMKt.listOf(element); }

public fun <T> listOf(vararg elements: T): List<T> { return CollectionsKt__CollectionsKt.listOf(*elements); }

/**
 * Null arguments are skipped.
 */
public fun <T : Any> listOfNotNull(vararg elements: T?): List<T> { return CollectionsKt__CollectionsKt.listOfNotNull(*elements); }

public fun <T> mutableListOf(vararg elements: T): MutableList<T> { return CollectionsKt__CollectionsKt.mutableListOf(*elements); }

public fun <T> emptyList(): List<T> { return CollectionsKt__CollectionsKt.emptyList(); }

public fun <E> createListBuilder(): MutableList<E> { return CollectionsKt__CollectionsJVMKt.createListBuilder(); }

public fun <E> createListBuilder(capacity: Int): MutableList<E> { return CollectionsKt__CollectionsJVMKt.createListBuilder(capacity); }

public fun <T> Iterable<T>.asSequence(): Sequence<T> { return CollectionsKt___CollectionsKt.asSequence(this); }

/**
 * The range must already be sorted ascending, with null sorting first. When element is absent, the
 * result is -(insertion point) - 1, so searching [1, 3, 5] for 4 gives -3.
 */
public fun <T : Comparable<T>> List<T?>.binarySearch(element: T?, fromIndex: Int = 0, toIndex: Int = size): Int { return CollectionsKt__CollectionsKt.binarySearch(this, element, fromIndex, toIndex); }

/**
 * This gives the size for a Collection and default for any other Iterable.
 */
public fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int { return CollectionsKt__IterablesKt.collectionSizeOrDefault(this, default); }

/**
 * This throws NoSuchElementException when there are no elements.
 */
public fun <T> Iterable<T>.first(): T { return CollectionsKt___CollectionsKt.first(this); }

public fun <T> List<T>.first(): T { return CollectionsKt___CollectionsKt.first(this); }

public fun <T> Iterable<T>.firstOrNull(): T? { return CollectionsKt___CollectionsKt.firstOrNull(this); }

public fun <T> List<T>.firstOrNull(): T? { return CollectionsKt___CollectionsKt.firstOrNull(this); }

/**
 * This returns -1 if the element is absent, and otherwise the first matching index.
 */
public fun <T> List<T>.indexOf(element: T): Int { return CollectionsKt___CollectionsKt.indexOf(this, element); }

/**
 * A limit of -1 means no limit. Past the limit, truncated is appended after a separator, so [1, 2,
 * 3] with limit 2 gives "1, 2, ...".
 */
public fun <T, A : Appendable> Iterable<T>.joinTo(buffer: A, separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): A { return CollectionsKt___CollectionsKt.joinTo(this, buffer, separator, prefix, postfix, limit, truncated, transform); }

public fun <T> Iterable<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String { return CollectionsKt___CollectionsKt.joinToString(this, separator, prefix, postfix, limit, truncated, transform); }

public fun <T> List<T>.last(): T { return CollectionsKt___CollectionsKt.last(this); }

public fun <T> List<T>.lastOrNull(): T? { return CollectionsKt___CollectionsKt.lastOrNull(this); }

public fun <T : Comparable<T>> Iterable<T>.minOrNull(): T? { return CollectionsKt___CollectionsKt.minOrNull(this); }

/**
 * This throws NoSuchElementException when empty and IllegalArgumentException when there is more
 * than one element.
 */
public fun <T> Iterable<T>.single(): T { return CollectionsKt___CollectionsKt.single(this); }

public fun <T> List<T>.single(): T { return CollectionsKt___CollectionsKt.single(this); }

/**
 * The sort is stable, so equal elements keep their original order.
 */
public fun <T : Comparable<T>> Iterable<T>.sorted(): List<T> { return CollectionsKt___CollectionsKt.sorted(this); }

public fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> { return CollectionsKt___CollectionsKt.sortedWith(this, comparator); }

/**
 * Following the Collection.toArray contract, a null is written just past the last element when
 * array is larger than the collection.
 */
public fun <T> terminateCollectionToArray(collectionSize: Int, array: Array<T>): Array<T> { return CollectionsKt__CollectionsJVMKt.terminateCollectionToArray(collectionSize, array); }

/**
 * This throws ArithmeticException when a count passes Int.MAX_VALUE.
 */
public fun throwCountOverflow(): Unit { CollectionsKt__CollectionsKt.throwCountOverflow(); }

/**
 * This throws ArithmeticException when an index passes Int.MAX_VALUE.
 */
public fun throwIndexOverflow(): Unit { CollectionsKt__CollectionsKt.throwIndexOverflow(); }

/**
 * Values are unboxed in iteration order.
 */
public fun Collection<Int>.toIntArray(): IntArray { return CollectionsKt___CollectionsKt.toIntArray(this); }
