package com.welveno.android.moneysavehelper.ui

import androidx.lifecycle.ViewModel

/**
 * The main screen's view model, bound in Koin; it holds no state yet.
 */
class TabSwitchInsertAdViewModel : ViewModel()
