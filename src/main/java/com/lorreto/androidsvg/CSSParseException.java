/*
 * Checked exception for CSS parse failures, optionally carrying a cause.
 */
package com.lorreto.androidsvg;

@SuppressWarnings("serial")
class CSSParseException extends Exception
{
   CSSParseException(String reason)
   {
      super(reason);
   }
   
   CSSParseException(String reason, Exception cause)
   {
      super(reason, cause);
   }
}
