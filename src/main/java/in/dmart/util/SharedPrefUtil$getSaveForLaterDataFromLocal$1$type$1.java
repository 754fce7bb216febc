/*
 * Subclassing TypeToken keeps ArrayList<String>, with its element type, for Gson at runtime.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SharedPrefUtil$getSaveForLaterDataFromLocal$1$type$1 extends TypeToken<ArrayList<String>> {
}
