/*
 * Parses decimal or hex digits from str between from and end, returning the value plus the index
 * just past the last digit, or null when no digit is found or the value overflows; callers read
 * value() and getEndPos() to keep scanning.
 */
package com.lorreto.androidsvg;

class IntegerParser
{
   private long  value;
   private int   pos;


   IntegerParser(long val, int pos)
   {
      this.value = val;
      this.pos = pos;
   }
   
   
   int getEndPos()
   {
      return pos;
   }


   static IntegerParser parseInt(String str, int from, int end, boolean canHaveSign)
   {
      if (from >= end)
         return null;
      // Check for a sign character
      boolean isNegative = false;
      if (canHaveSign) {
         switch (str.charAt(from)) {
            // A '-' falls through so both signs advance past the sign character.
            case '-':
               isNegative = true;
               //$FALL-THROUGH$
            case '+':
               from++;
               break;
         }
      }
      // Parse the decimal number
      long val = 0L;
      int i;
      for (i = from; i < end; i++) {
         int ch = str.charAt(i);
         if (ch < '0' || ch > '9')
            break;
         // Accumulating downward lets -2147483648 parse without overflow, e.g. "-12" goes 0, -1,
         // -12.
         if (isNegative) {
            val = (val * 10L) - (ch - '0');
            if (val < Integer.MIN_VALUE)
               return null;
         } else {
            val = (val * 10L) + (ch - '0');
            if (val > Integer.MAX_VALUE)
               return null;
         }
      }
      // A lone sign or leading non-digit leaves i at from.
      if (i == from)  // It's not a number;
         return null;
      return new IntegerParser(val, i);
   }



   public int value()
   {
      return (int) value;
   }


   static IntegerParser parseHex(String str, int from, int end)
   {
      if (from >= end)
         return null;
      long val = 0L;
      int i;
      for (i = from; i < end; i++) {
         int ch = str.charAt(i);
         if (ch >= '0' && ch <= '9') {
            val = (val * 16L) + (ch - '0');
         } else if (ch >= 'A' && ch <= 'F') {
            val = (val * 16L) + (ch - 'A') + 10L;
         } else if (ch >= 'a' && ch <= 'f') {
            val = (val * 16L) + (ch - 'a') + 10L;
         } else {
            break;
         }
         // Up to 0xFFFFFFFF is accepted; value() casts to int, so "ffffffff" yields -1.
         if (val > (long) 0x00000000ffffffffL)
            return null;
      }
      if (i == from)  // It's not a number;
         return null;
      return new IntegerParser(val, i);
   }

}
