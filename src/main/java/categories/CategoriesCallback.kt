package categories

import `in`.dmart.dataprovider.model.categories.CategoriesResponse

/** Gets the categories reply (BillSummaryHolder kind 2). */
typealias CategoriesCallback = (CategoriesResponse?) -> Unit
