package app.home.banner;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.errors.AppUtils;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;

import java.util.Comparator;
import java.util.List;

/**
 * Kind 0 sorts DataModel items by the position of their confidenceTag in the given list;
 * any other kind sorts the MaterialButtons of the given toggle group.
 */
public final class TagOrderComparator implements Comparator {

   public final int kind;
   public final Object source;

   /**
    * source must be a List for kind 0 and a MaterialButtonToggleGroup for any other kind; a
    * mismatch throws ClassCastException on compare.
    */
   public TagOrderComparator(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public int compare(Object left, Object right) {
      switch (kind) {
         case 0: {
            DataModel firstModel = (DataModel) left;
            DataModel secondModel = (DataModel) right;

            // A null model or a null tag is looked up as the empty string.
            String firstTag = firstModel != null ? firstModel.getConfidenceTag() : null;
            if (firstTag == null) {
               firstTag = "";
            }
            Integer firstIndex = ((List) this.source).indexOf(firstTag);
            if (firstIndex.intValue() == -1) {
               firstIndex = null;
            }
            // Tags missing from the list are sorted last
            int firstRank = firstIndex != null ? firstIndex.intValue() : Integer.MAX_VALUE;

            String secondTag = secondModel != null ? secondModel.getConfidenceTag() : null;
            if (secondTag == null) {
               secondTag = "";
            }
            Integer secondIndex = ((List) this.source).indexOf(secondTag);
            if (secondIndex.intValue() == -1) {
               secondIndex = null;
            }
            int secondRank = secondIndex != null ? secondIndex.intValue() : Integer.MAX_VALUE;

            // All unknown tags share Integer.MAX_VALUE and compare equal to each other. Example:
            // list [A, B] orders tags B, X, A as A, B, X.
            return AppUtils.compareNullable(Integer.valueOf(firstRank), Integer.valueOf(secondRank));
         }
         default: {
            MaterialButton firstButton = (MaterialButton) left;
            MaterialButton secondButton = (MaterialButton) right;
            // false sorts before true, so unchecked buttons come first, then unpressed before
            // pressed, and child order in the group breaks the remaining ties.
            int result = Boolean.valueOf(firstButton.isChecked()).compareTo(Boolean.valueOf(secondButton.isChecked()));
            if (result == 0) {
               result = Boolean.valueOf(firstButton.isPressed()).compareTo(Boolean.valueOf(secondButton.isPressed()));
               if (result == 0) {
                  ViewGroup group = (MaterialButtonToggleGroup) this.source;
                  result = Integer.valueOf(group.indexOfChild(firstButton))
                        .compareTo(Integer.valueOf(group.indexOfChild(secondButton)));
               }
            }
            return result;
         }
      }
   }
}
