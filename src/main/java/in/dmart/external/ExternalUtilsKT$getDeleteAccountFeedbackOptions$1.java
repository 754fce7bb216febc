/*
 * TypeToken subclass that records List<? extends String> for Gson.
 */
package in.dmart.external;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ExternalUtilsKT$getDeleteAccountFeedbackOptions$1 extends TypeToken<List<? extends String>> {
}
