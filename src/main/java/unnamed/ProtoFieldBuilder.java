/*
 * Builds IntegerField annotation values at run time. withTag sets the tag, and build creates an
 * immutable ProtoFieldImpl holding that tag and the encoding, which defaults to
 * IntEncoding.DEFAULT. The implementation compares equal to any IntegerField with the same tag and
 * encoding.
 */
package unnamed;

import app.license.StringTable;

import java.lang.annotation.Annotation;

public final class ProtoFieldBuilder {
   public static ProtoFieldBuilder create() {
      return new ProtoFieldBuilder();
   }

   public IntegerField build() {
      return new ProtoFieldImpl(this.tag, this.encoding);
   }

   public ProtoFieldBuilder withTag(final int tag) {
      this.tag = tag;
      return this;
   }

   public IntegerField.IntEncoding encoding;
   public int tag;

   {
      // Instance initializer that sets the default encoding; if withTag is never called, the tag
      // stays 0.
      this.encoding = IntegerField.IntEncoding.DEFAULT;
   }

   public static final class ProtoFieldImpl implements IntegerField {
      @Override
      public final Class<? extends Annotation> annotationType() {
         return IntegerField.class;
      }

      @Override
      public final boolean equals(final Object o) {
         if (this == o) {
            return true;
         }
         // The comparison goes through the other object's accessors, so a real annotation instance
         // with the same values counts as equal. intEncoding must be non-null, or equals and
         // hashCode throw NullPointerException.
         if (!(o instanceof IntegerField)) {
            return false;
         }
         final IntegerField f = (IntegerField) o;
         return this.tag == f.tag() && this.intEncoding.equals(f.intEncoding());
      }

      @Override
      public final int hashCode() {
         // Each member value is XORed with its own fixed constant and the two results are summed,
         // so an equal tag and encoding always give equal hashes.
         return (0xDE0D66 ^ this.tag) + (this.intEncoding.hashCode() ^ 0x79AD669E);
      }

      @Override
      public final IntEncoding intEncoding() {
         return this.intEncoding;
      }

      @Override
      public final int tag() {
         return this.tag;
      }

      @Override
      public final String toString() {
         final StringBuilder sb;
         // Assembled from table strings around the tag and encoding values.
         sb = new StringBuilder(StringTable.get(18541)).append('(').append(StringTable.get(18542)).append(this.tag).append(StringTable.get(18543)).append(this.intEncoding).append(')');
         return sb.toString();
      }

      public final IntEncoding intEncoding;
      public final int tag;

      public ProtoFieldImpl(final int tag, final IntEncoding intEncoding) {
         this.tag = tag;
         this.intEncoding = intEncoding;
      }
   }
}
