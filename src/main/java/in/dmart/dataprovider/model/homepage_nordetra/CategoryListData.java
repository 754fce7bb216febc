/*
 * Serializable Gson model for a category list widget: categories map to CatArray entries, while
 * widgetTheming and header stay untyped Objects whose shape this class never inspects. Only
 * getters exist, so values come from deserialization.
 */
package in.dmart.dataprovider.model.homepage_nordetra;

import com.google.gson.annotations.SerializedName;

import in.dmart.dataprovider.model.topcat.CatArray;

import java.io.Serializable;
import java.util.List;

public class CategoryListData implements Serializable {


    @SerializedName("widgetTheming")
    Object widgetTheming;

    @SerializedName("header")
    Object header;

    @SerializedName("categories")
    List<CatArray> catArray;

    public List<CatArray> getCatArray() {
        return catArray;
    }

    public Object getHeader() {
        return header;
    }

    public Object getWidgetTheming() {
        return widgetTheming;
    }
}
