/*
 * Holds one dropdown choice: label is displayed, since toString returns it, and value is kept with
 * it.
 */
package app.callback2;

public final class BankOption {
   public String label;
   public String value;

   public BankOption() {
   }

   @Override
   public String toString() {
      return label;
   }
}
