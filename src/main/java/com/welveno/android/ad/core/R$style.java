package com.welveno.android.ad.core;

/**
 * Dialog style resource IDs, read at run time like R$id.
 */
public final class R$style {
    public static int FeedCloseDialogStyle = 2131820861;
    public static int FeedSuggestionDialogStyle = 2131820862;
    public static int NormalDialogStyle = 2131820890;
}
