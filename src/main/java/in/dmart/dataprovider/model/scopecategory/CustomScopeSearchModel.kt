/*
 * Holds a mutable id and name pair, compared by both fields.
 */
package `in`.dmart.dataprovider.model.scopecategory

data class CustomScopeSearchModel(var id: String, var name: String)
