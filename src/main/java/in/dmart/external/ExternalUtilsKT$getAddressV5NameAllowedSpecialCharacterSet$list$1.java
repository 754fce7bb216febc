/*
 * Keeps the List of String type at runtime for Gson parsing.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ExternalUtilsKT$getAddressV5NameAllowedSpecialCharacterSet$list$1 extends TypeToken<List<String>> {
}
