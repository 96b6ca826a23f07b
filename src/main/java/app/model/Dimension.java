/*
 * Supplies one int dimension through getValue. CURRENT comes from the platform defaults when the
 * class loads, and DEFAULT is a ConstantDimension that reads CURRENT again on every call.
 */
package app.model;

import app.platform.PlatformDefaults;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Dimension {

   public static final ConstantDimension DEFAULT = new ConstantDimension(null);

   public static final Dimension CURRENT = PlatformDefaults.implementation.defaultDimension();

   public abstract int getValue();

   public static final class ConstantDimension extends Dimension implements Serializable {

      public ConstantDimension(DefaultConstructorMarker marker) {
      }

      @Override
      public int getValue() {
         return CURRENT.getValue();
      }
   }
}
