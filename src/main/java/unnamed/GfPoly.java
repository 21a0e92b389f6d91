/*
 * Represents a polynomial over a Galois field, with coefficients stored highest degree first. It
 * supplies addition as coefficient-wise XOR, multiplication, scaling, multiplication by a monomial
 * and evaluation by Horner's rule. The constructor strips leading zeros, so coefficients[0] is
 * nonzero except in the zero polynomial {0}; isZero, getDegree and toString rely on that.
 * Operations mixing polys from different fields are passed to Failures.illegalArgument.
 */
package unnamed;

public final class GfPoly {
   public final GaloisField field;
   /**
    * Highest degree first; the last element is the constant term.
    */
   public final int[] coefficients;

   public GfPoly(GaloisField field, int[] coefficients) {
      // An empty array is refused; the zero polynomial is written {0}.
      if (coefficients.length == 0) {
         Checks.failArgument();
         throw null;
      }

      this.field = field;
      int length = coefficients.length;
      // Leading zeros are dropped: {0,0,5,1} becomes {5,1}, meaning 5x + 1, and {0,0} becomes {0}.
      if (length > 1 && coefficients[0] == 0) {
         int firstNonZero = 1;

         while(firstNonZero < length && coefficients[firstNonZero] == 0) {
            ++firstNonZero;
         }

         if (firstNonZero == length) {
            this.coefficients = new int[]{0};
         } else {
            this.coefficients = new int[length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
         }
      } else {
         // Already normalized input is kept without copying, so this poly shares the caller's
         // array.
         this.coefficients = coefficients;
      }
   }

   public GfPoly add(GfPoly other) {
      if (!this.field.equals(other.field)) {
         Failures.illegalArgument("GenericGFPolys do not have same GenericGF field");
         return null;
      } else if (this.isZero()) {
         return other;
      } else if (other.isZero()) {
         return this;
      } else {
         // Arrays are aligned at the constant term, and the extra high terms of the longer one are
         // copied unchanged. For example, {1,2,3} + {4,5} gives {1, 2^4, 3^5} = {1,6,6}.
         int[] larger = other.coefficients;
         int[] smaller = this.coefficients;
         if (smaller.length > larger.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
         }

         int[] sum = new int[larger.length];
         int lengthDiff = larger.length - smaller.length;
         System.arraycopy(larger, 0, sum, 0, lengthDiff);

         for(int i = lengthDiff; i < larger.length; ++i) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
         }

         // Cancellation can leave leading zeros, which the constructor strips: {3,1} + {3,2} gives
         // {0,3}, stored as {3}.
         return new GfPoly(this.field, sum);
      }
   }

   public int evaluate(int a) {
      // At zero every term except the constant vanishes.
      if (a == 0) {
         return this.getCoefficient(0);
      } else {
         int[] values = this.coefficients;
         int result = 0;
         int length;
         int i;
         int coefficient;
         // At one every power of x is one, so the value is the XOR of all coefficients.
         if (a == 1) {
            length = values.length;

            for(i = 0; i < length; ++i) {
               coefficient = values[i];
               GaloisField sharedField = GaloisField.defaultField;
               result ^= coefficient;
            }

            return result;
         } else {
            // Horner's rule: start from the highest coefficient, then repeatedly multiply by a and
            // XOR in the next one, so {c2,c1,c0} gives ((c2·a)^c1)·a ^ c0.
            coefficient = values[0];
            length = values.length;

            for(i = 1; i < length; ++i) {
               coefficient = this.field.multiply(a, coefficient) ^ values[i];
            }

            return coefficient;
         }
      }
   }

   public int getCoefficient(int degree) {
      // Degree counts back from the array's end: for {5,1}, degree 0 gives 1 and degree 1 gives 5.
      return this.coefficients[this.coefficients.length - 1 - degree];
   }

   public int getDegree() {
      return this.coefficients.length - 1;
   }

   public boolean isZero() {
      // Only the leading coefficient needs checking because the constructor strips leading zeros.
      return this.coefficients[0] == 0;
   }

   @Override
   public String toString() {
      if (this.isZero()) {
         return "0";
      } else {
         // Terms go from highest degree down, skipping zero coefficients. Each coefficient is
         // printed as a power of the generator through logTable, shown as "1", "a" or "a^n", and a
         // coefficient of 1 is left out except on the constant term.
         StringBuilder builder = new StringBuilder(this.getDegree() * 8);

         for(int degree = this.getDegree(); degree >= 0; --degree) {
            int coefficient = this.getCoefficient(degree);
            if (coefficient != 0) {
               if (coefficient < 0) {
                  if (degree == this.getDegree()) {
                     builder.append("-");
                  } else {
                     builder.append(" - ");
                  }

                  coefficient = -coefficient;
               } else if (builder.length() > 0) {
                  builder.append(" + ");
               }

               if (degree == 0 || coefficient != 1) {
                  GaloisField gf = this.field;
                  int exponent;
                  if (coefficient == 0) {
                     gf.getClass();
                     Checks.failArgument();
                     return null;
                  }

                  exponent = gf.logTable[coefficient];
                  if (exponent == 0) {
                     builder.append('1');
                  } else if (exponent == 1) {
                     builder.append('a');
                  } else {
                     builder.append("a^");
                     builder.append(exponent);
                  }
               }

               if (degree != 0) {
                  if (degree == 1) {
                     builder.append('x');
                  } else {
                     builder.append("x^");
                     builder.append(degree);
                  }
               }
            }
         }

         return builder.toString();
      }
   }

   public GfPoly multiply(GfPoly other) {
      if (!this.field.equals(other.field)) {
         Failures.illegalArgument("GenericGFPolys do not have same GenericGF field");
         return null;
      } else if (!this.isZero() && !other.isZero()) {
         int[] left = this.coefficients;
         int leftLength = left.length;
         int[] right = other.coefficients;
         int rightLength = right.length;
         // Degrees m and n give m+n+1 coefficients; each pair i, j adds into index i+j, with XOR
         // as addition.
         int[] product = new int[leftLength + rightLength - 1];

         for(int i = 0; i < leftLength; ++i) {
            int leftCoefficient = left[i];

            for(int j = 0; j < rightLength; ++j) {
               product[i + j] ^= this.field.multiply(leftCoefficient, right[j]);
            }
         }

         return new GfPoly(this.field, product);
      } else {
         // A zero operand returns the field's shared zero polynomial instead of a new object.
         return this.field.zero;
      }
   }

   public GfPoly multiplyByMonomial(int degree, int coefficient) {
      if (degree >= 0) {
         if (coefficient == 0) {
            return this.field.zero;
         } else {
            int[] values = this.coefficients;
            int length = values.length;
            // The degree trailing slots stay zero, which shifts every scaled term up by degree
            // powers of x; {1,2} with degree 2 grows to four entries whose last two are 0.
            int[] product = new int[length + degree];

            for(int i = 0; i < length; ++i) {
               product[i] = this.field.multiply(values[i], coefficient);
            }

            return new GfPoly(this.field, product);
         }
      } else {
         // A negative degree is refused.
         Checks.failArgument();
         return null;
      }
   }

   public GfPoly scale(int scalar) {
      if (scalar == 0) {
         return this.field.zero;
      } else if (scalar == 1) {
         // Scaling by one returns this same instance, not a copy.
         return this;
      } else {
         int[] values = this.coefficients;
         int length = values.length;
         int[] product = new int[length];

         for(int i = 0; i < length; ++i) {
            product[i] = this.field.multiply(values[i], scalar);
         }

         return new GfPoly(this.field, product);
      }
   }
}
