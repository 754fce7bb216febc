/*
 * Mutable request holding a search term, latitude and longitude as strings, and a page number that
 * defaults to 0.
 */
package model.pup

data class PUPListRequest(
   var searchTerm : String?=null ,
   var pupLat : String?= null ,
   var pupLong : String? = null,
   var pageNumber : Int = 0, )
