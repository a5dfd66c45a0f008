package kotlin.collections

public fun <T> Array<out T>.asIterable(): Iterable<T> { return ArraysKt___ArraysKt.asIterable(this); }

/**
 * Returns a [List] containing all elements.
 */
public fun <T> Array<out T>.toList(): List<T> { return ArraysKt___ArraysKt.toList(this); }

/**
 * Returns a list containing only distinct elements from the given array.
 */
public fun IntArray.distinct(): List<Int> { return ArraysKt___ArraysKt.distinct(this); }

/**
 * The result is a new array holding this array's elements followed by elements, so [1, 2] plus [3]
 * gives [1, 2, 3].
 */
public fun IntArray.plus(elements: IntArray): IntArray { return ArraysKt___ArraysJvmKt.plus(this, elements) }

/**
 * This returns null for a negative index or an index of size or more.
 */
public inline fun <T> Array<out T>.getOrNull(index: Int): T? { return ArraysKt___ArraysKt.getOrNull(this, index); }

/**
 * Nulls are dropped and the remaining elements keep their order.
 */
public inline fun <T> Array<T?>.filterNotNull(): List<T> { return ArraysKt___ArraysKt.filterNotNull(this); }

/**
 * Returns the smallest element or null if there are no elements.
 * */
public fun IntArray.minOrNull(): Int? { return ArraysKt___ArraysKt.minOrNull(this); }

public fun <T> Array<out T>.toMutableList(): MutableList<T> { return ArraysKt___ArraysKt.toMutableList(this); }

/**
 * Elements are compared with equals.
 */
public operator fun <T> Array<out T>.contains(element: T): Boolean { return ArraysKt___ArraysKt.contains(this, element); }

/**
 * This is size - 1, so it is -1 for an empty array.
 */
public inline val <T> Array<out T>.lastIndex: Int
    get(): Int { return ArraysKt___ArraysKt.getLastIndex(this); }

public inline fun <T> Array<out T>.asList(): List<T> { return ArraysKt___ArraysJvmKt.asList(this); }

/**
 * toIndex is exclusive. This throws if toIndex exceeds size or fromIndex exceeds toIndex. For
 * example, copyOfRange(1, 3) on 5 bytes gives 2 bytes.
 */
public fun ByteArray.copyOfRange(fromIndex: Int, toIndex: Int): ByteArray { return ArraysKt___ArraysJvmKt.copyOfRange(this, fromIndex, toIndex); }

public fun IntArray.maxOrNull(): Int? { return ArraysKt___ArraysKt.maxOrNull(this); }

/**
 * endIndex is exclusive, and the result is destination itself.
 */
public fun LongArray.copyInto(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int): LongArray { return ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex); }

public fun <T> Array<out T>.copyOfRange(fromIndex: Int, toIndex: Int): Array<T> { return ArraysKt___ArraysJvmKt.copyOfRange(this, fromIndex, toIndex); }

/**
 * fromIndex is inclusive and toIndex is exclusive.
 */
public fun IntArray.fill(element: Int, fromIndex: Int, toIndex: Int): Unit { return ArraysKt___ArraysJvmKt.fill(this, element, fromIndex, toIndex); }

/**
 * With the default arguments, the whole array is filled.
 */
public fun <T> Array<T>.fill(element: T, fromIndex: Int = 0, toIndex: Int = size): Unit { return ArraysKt___ArraysJvmKt.fill(this, element, fromIndex, toIndex); }

/**
 * Copies this array or its subrange into the [destination] array and returns that array.
 *
 * @param destinationOffset the index in the [destination] array to copy to
 * starting from.
 * @param startIndex (inclusive) the beginning of subrange to copy into the [destination] array.
 * @param endIndex (exclusive) the end of subrange to copy into the [destination] array.
 */
public fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size): ByteArray { return ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex); }

public fun IntArray.copyInto(destination: IntArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size): IntArray { return ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex); }

public fun <T> Array<out T>.copyInto(destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size): Array<T> { return ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex); }

/**
 * Returns the single element, or `null` if the array is empty or has more than one element.
 */
public fun <T> Array<out T>.singleOrNull(): T? { return ArraysKt___ArraysKt.singleOrNull(this); }

/**
 * Returns the single element, or throws an exception if the array is empty
 * or has more than one element.
 */
public fun CharArray.single(): Char { return ArraysKt___ArraysKt.single(this); }
