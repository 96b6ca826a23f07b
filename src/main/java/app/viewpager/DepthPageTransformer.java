/*
 * Scales, shifts and fades a pager page by its position. Pages shrink toward 0.85 and fade toward
 * half opacity as they move off center. The class also holds int clamping and typed Bundle read
 * and write helpers, plus ValueReleaser and DefaultSupplier implementations that destroy a
 * resource and read a config default.
 */
package app.viewpager;

import android.os.Bundle;
import android.view.View;

import app.config.ConfigFlags;
import app.flags.DefaultSupplier;
import app.pager.PageTransform;
import app.services.IntHolder;
import app.services.ReleasableResource;
import app.services.ValueReleaser;

public class DepthPageTransformer implements PageTransform, ValueReleaser, DefaultSupplier {
   public static final DepthPageTransformer NONE = new DepthPageTransformer();
   public static final IntHolder ZERO = new IntHolder(0);
   public static final DepthPageTransformer DEFAULT_CONFIG = new DepthPageTransformer();

   private static final float MIN_SCALE = 0.85f;

   @Override
   public Object getDefault() {
      return ConfigFlags.INSTANCE.get().defaultValue();
   }

   @Override
   public void release(Object value) {
      ((ReleasableResource) value).destroy();
   }

   public DepthPageTransformer() {}
   public DepthPageTransformer(int i, String str, int j) {
   }

   @Override
   public void transformPage(View view, float position, boolean vertically, int pageIndex) {
      float pageHeight = view.getHeight();
      // At position 0.1 the scale is 0.9; from |position| 0.15 onward it stays at MIN_SCALE, 0.85.
      float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

      float pageWidth = view.getWidth();
      // Each margin is half the size lost to scaling: a 1000 by 600 page at scale 0.9 gives
      // vertMargin 50 and horzMargin 30.
      float vertMargin = pageHeight * (1 - scaleFactor) / 2;
      float horzMargin = pageWidth * (1 - scaleFactor) / 2;

      // Vertical mode sets the pivot on Y and shifts on X, and horizontal mode swaps both. With
      // the margins above, a vertical page at a negative position shifts X by 30 - 25 = 5.
      if (vertically) {
         view.setPivotY(pageHeight * 0.5f);
         if (position < 0) {
            view.setTranslationX(horzMargin - vertMargin / 2);
         } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
         }
      } else {
         view.setPivotX(pageWidth * 0.5f);
         if (position < 0) {
            view.setTranslationY(vertMargin - horzMargin / 2);
         } else {
            view.setTranslationY(-vertMargin + horzMargin / 2);
         }
      }

      view.setScaleX(scaleFactor);
      view.setScaleY(scaleFactor);

      // Maps scale 0.85..1 to alpha 0.5..1: a scale of 0.9 gives (0.05/0.15)*0.5+0.5 ≈ 0.67.
      view.setAlpha((scaleFactor - MIN_SCALE) / (1f - MIN_SCALE) * 0.5f + 0.5f);
   }

   public static int clamp(int target, int minValue, int maxValue) {
      // The lower bound is tested first, so when minValue > maxValue a low target returns
      // minValue. clamp(12, 0, 10) returns 10.
      if (target < minValue) {
         return minValue;
      }

      if (target > maxValue) {
         return maxValue;
      }
      return target;
   }

   public static Object getBundleValue(Bundle bundle, String key, Class valueType, Object defValue) {
      Object value = bundle.get(key);
      // Missing keys and stored nulls both give defValue.
      if (value == null) {
         return defValue;
      } else if (valueType.isAssignableFrom(value.getClass())) {
         return value;
      } else {
         throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, valueType.getCanonicalName(), value.getClass().getCanonicalName()));
      }
   }

   public static void putBundleValue(Bundle bundle, Object value) {
      // Only Double and Long keep their type. Anything else, such as Integer 5, is stored as the
      // string "5", and a null value throws on toString.
      if (value instanceof Double) {
         bundle.putDouble("value", ((Number)value).doubleValue());
      } else if (value instanceof Long) {
         bundle.putLong("value", ((Number)value).longValue());
      } else {
         bundle.putString("value", value.toString());
      }
   }
}
