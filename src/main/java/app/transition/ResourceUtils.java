/*
 * Groups static helpers and shared instances. The helpers parse entry files and two-number scale
 * values, read a block of offset and size pairs from a byte stream, and check XML pull-parser tags
 * and attributes. Others pad 16-byte blocks and double them in GF(2^128), run animators under one
 * shared duration, and tag a view with its saved-state owner. Instances also serve as a
 * ScaledValueParser, ValueReleaser, ContextInitializer and DefaultSupplier; initialize does
 * nothing.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import app.config.ConfigFlags;
import app.entries.EntryParser;
import app.flags.DefaultSupplier;
import app.media.OffsetTable;
import app.parser.ScaledValueParser;
import app.reader.ReaderException;
import app.reader.ValueReader;
import app.services.ByteReader;
import app.services.ContextInitializer;
import app.services.FixedBuffer;
import app.services.InitializationListener;
import app.services.KeywordTable;
import app.services.Marker;
import app.services.ParseInput;
import app.services.ParseResult;
import app.services.ReleasableResource;
import app.services.ValueReleaser;
import app.state.StateFlag;
import app.values.ScaleValue;

import com.valvolix.pautostatussaver.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResourceUtils implements ScaledValueParser, ValueReleaser, ContextInitializer, DefaultSupplier {
   /**
    * Holds the drawable attributes.
    */
   public static final int[] DRAWABLE_ATTRS = {
           android.R.attr.dither,
           android.R.attr.visible,
           android.R.attr.variablePadding,
           android.R.attr.constantSize,
           android.R.attr.enterFadeDuration,
           android.R.attr.exitFadeDuration,
   };

   /**
    * Holds the item attributes.
    */
   public static final int[] ITEM_ATTRS = {
           android.R.attr.id,
           android.R.attr.drawable
   };

   /**
    * Holds the transition attributes.
    */
   public static final int[] TRANSITION_ATTRS = {android.R.attr.drawable,
           android.R.attr.toId,
           android.R.attr.fromId,
           android.R.attr.reversible};

   public static ParseResult parseFile(ParseInput input, boolean keepKeywords) {
      // Keeping keywords passes null instead of the default keyword table.
      KeywordTable keywords = keepKeywords ? null : KeywordTable.DEFAULT;
      ParseResult result = new EntryParser().parse(input, keywords);
      // Null is returned both when the parser gives nothing and when it gives zero entries, so a
      // non-null result always has at least one entry.
      if (result == null || result.entries.length == 0) {
         return null;
      } else {
         return result;
      }
   }

   @Override
   public Object parse(ValueReader reader, float multiplier) throws ReaderException {
      // a peeked token of 1 marks the start of an array
      boolean isArray = reader.peek() == ValueReader.BEGIN_ARRAY;
      if (isArray) {
         reader.beginArray();
      }

      // Exactly two numbers are required; any further values are skipped so that the array can be
      // closed.
      float x = (float) reader.nextDouble();
      float y = (float) reader.nextDouble();

      while (reader.hasNext()) {
         reader.skipValue();
      }

      // endArray is called only when beginArray was, which keeps the reader balanced.
      if (isArray) {
         reader.endArray();
      }

      // Both numbers are treated as percentages: [50, 200] with multiplier 2 gives (50/100*2,
      // 200/100*2) = (1.0, 4.0).
      return new ScaleValue((x / 100) * multiplier, (y / 100) * multiplier);
   }

   @Override
   public void initialize(boolean isHdrImagingEnabled, Context appContext, InitializationListener listener) {
   }

   @Override
   public Object getDefault() {
      return ConfigFlags.INSTANCE.get().secondaryValue();
   }

   /**
    * Reads up to length / 18 pairs of values, stops early at a value of -1,
    * then moves to the end of the block.
    */
   public static OffsetTable readChunkOffsets(ByteReader reader) {
      // One leading byte before the length is skipped.
      reader.skip(1);

      int length = reader.readInt();

      // The sum is widened to long so position plus length cannot overflow an int.
      long blockEnd = (long) reader.position + length;
      // Each chunk takes 18 bytes: two 8-byte longs and 2 skipped bytes. A length of 40 gives 2
      // chunks (36 bytes), and the 4 leftover bytes are skipped at the end.
      int chunkCount = length / 18;

      long[] offsets = new long[chunkCount];
      long[] sizes = new long[chunkCount];

      for (int i = 0; i < chunkCount; i++) {
         offsets[i] = reader.readLong();
         // An offset of -1 ends the table early; both arrays are cut to the i entries already
         // read, and the size of the -1 chunk is never read.
         if (offsets[i] == -1) {
            offsets = Arrays.copyOf(offsets, i);
            sizes = Arrays.copyOf(sizes, i);
            break;
         }
         sizes[i] = reader.readLong();
         reader.skip(2);
      }

      // Skips whatever remains up to blockEnd, whether the loop ran to the end or stopped at -1.
      reader.skip((int) (blockEnd - reader.position));

      return new OffsetTable(offsets, sizes);
   }

   public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
      // Only the current event is checked; the parser is not advanced.
      return parser.getEventType() == XmlPullParser.END_TAG
              && parser.getName().equals(name);
   }

   public static boolean isStartTag(XmlPullParser parser, String name)
           throws XmlPullParserException {
      return parser.getEventType() == XmlPullParser.START_TAG
              && parser.getName().equals(name);
   }

   public static String findAttributeValue(XmlPullParser parser, String name) {
      // A linear scan with a case-sensitive name match; the first match wins, and null means the
      // attribute is absent.
      for (int i = 0; i < parser.getAttributeCount(); i++) {
         if (parser.getAttributeName(i).equals(name)) {
            return parser.getAttributeValue(i);
         }
      }
      return null;
   }

   /**
    * Pads x so that its length is 128 bits. x must be smaller then the block
    * size (that is it must be less than 16 bytes long). Has complexity O(m).
    */
   public static byte[] padBlock(byte[] x) {
      int m = x.length;
      if (m >= 16) {
         throw new IllegalArgumentException("x must be smaller than a block.");
      }
      // copyOf zero-fills the new bytes, so a 3-byte input becomes those 3 bytes, then 0x80 at
      // index 3, then twelve zeros.
      x = Arrays.copyOf(x, 16);
      x[m] = (byte) 0x80;
      return x;
   }

   /**
    * Multiplies value by x in the GF(2^128) field. value must be a block.
    * Has complexity O(1).
    */
   public static byte[] multiplyByX(byte[] value) {
      if (value.length != 16) {
         throw new IllegalArgumentException("value must be a block.");
      }
      byte[] z = new byte[16];
      for (int j = 0; j < 16; j++) {
         // Adding a byte to itself shifts it left by one bit. The mask clears bit 0 so the next
         // byte's top bit can be ORed in, which makes the 16 bytes one big-endian 128-bit left
         // shift.
         z[j] = (byte) ((value[j] + value[j]) & 0xfe);
         if (j < 15) {
            z[j] |=(byte) ((value[j + 1] >> 7) & 1);
         }
      }
      // value[0] >> 7 sign-extends to -1 when the top bit is set, so 0x87 & -1 = 0x87 is XORed
      // into the last byte; otherwise the expression is 0 and nothing changes.
      z[15] ^= (0x87 & (value[0] >> 7));
      return z;
   }

   /**
    * Any value that is not a ReleasableResource throws a ClassCastException.
    */
   @Override
   public void release(Object value) {
      ((ReleasableResource) value).stop();
   }

   public static void playWithDelay(AnimatorSet animatorSet, List items) {
      // The total is the latest end time, not the sum: delays 100 and 0 with durations 200 and 250
      // end at 300 and 250, giving 300.
      long totalDuration = 0;
      int size = items.size();

      for (int i = 0; i < size; i++) {
         Animator item = (Animator) items.get(i);
         long delay = item.getStartDelay();
         long endOfItem = delay + item.getDuration();
         totalDuration = Math.max(totalDuration, endOfItem);
      }

      ValueAnimator emptyAnimator = ValueAnimator.ofInt(0, 0);
      emptyAnimator.setDuration(totalDuration);

      // This inserts into the caller's list, so the list must be mutable. The 0-to-0 animator runs
      // for the whole computed span; with an empty list it is the only animator, with a duration
      // of 0.
      items.add(0, emptyAnimator);

      animatorSet.playTogether(items);
   }

   public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
      // Throws if view is null; a null owner is simply stored as the tag value.
      Intrinsics.checkNotNullParameter(view, "<this>");
      view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
   }

   public static final Marker COMPLETING_ALREADY = new Marker("COMPLETING_ALREADY", 4);
   public static final Marker COMPLETING_WAITING_CHILDREN = new Marker("COMPLETING_WAITING_CHILDREN", 4);
   public static final Marker COMPLETING_RETRY = new Marker("COMPLETING_RETRY", 4);
   public static final Marker TOO_LATE_TO_CANCEL = new Marker("TOO_LATE_TO_CANCEL", 4);
   public static final Marker SEALED = new Marker("SEALED", 4);
   public static final StateFlag ENABLED_FLAG = new StateFlag(true);

   /**
    * Four distinct instances with no state, which differ only by identity.
    */
   public static final ResourceUtils EMPTY_STATE = new ResourceUtils();
   public static final ResourceUtils CANCELLED_STATE = new ResourceUtils();
   public static final ResourceUtils COMPLETING_STATE = new ResourceUtils();
   public static final FixedBuffer FIXED_BUFFER = new FixedBuffer(2);
   public static final ResourceUtils NULL_STATE = new ResourceUtils();
}
