/*
 * Signals SVG parse failures; extending SAXException lets SAX parser callbacks throw it directly.
 */
package com.lorreto.androidsvg;

import org.xml.sax.SAXException;

@SuppressWarnings("serial")
public class SVGParseException extends SAXException
{
   SVGParseException(String message)
   {
      super(message);
   }
   
   SVGParseException(String message, Exception cause)
   {
      super(message, cause);
   }
}
