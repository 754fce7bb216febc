package viewmodel

import androidx.lifecycle.ViewModel

/** The view model the saved cards screen keeps for its lifetime. */
class ActivityViewModel : ViewModel()
