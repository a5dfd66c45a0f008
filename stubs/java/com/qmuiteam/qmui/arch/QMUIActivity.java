/* Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch is not served): an AppCompatActivity whose back press goes through doOnBackPressed(); the swipe-back gesture is not stood in. */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** What a back press does; subclasses override it and call super to go back. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
