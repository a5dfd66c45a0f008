/* Stand-in for the 1.4 line of com.youth.banner (not served by a registry): how the app puts one banner image into a view. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image that path names in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
