/*
 * Keeps five public patterns, each matching an attribute name and an equals sign with at most one
 * whitespace character on either side. getAttributeValue reads a link element's attribute, and
 * extractText returns null.
 */
package html.links;

import contract.ElementTextExtractor;

import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
   Holds patterns for the type, href, title, alternate and media
   attributes; text extraction yields nothing.
 */
public
class PatternLinkAttributes implements ElementTextExtractor
   {
     public Pattern typePattern_= Pattern.compile("type\\s?=\\s?");
     public Pattern hrefPattern_= Pattern.compile("href\\s?=\\s?");
     public Pattern titlePattern_= Pattern.compile("title\\s?=\\s?");
     public Pattern alternatePattern_= Pattern.compile("alternate\\s?=\\s?");
     public Pattern mediaPattern_= Pattern.compile("media\\s?=\\s?");
             
     public final
     String getAttributeValue(Element link, String attrName)
        {
          boolean has_attr=link.hasAttribute(attrName);
          // An absent attribute yields null rather than the empty string.
          return has_attr ? link.getAttribute(attrName) : null;
        }
     
     @Override
     public
     String extractText(Element linkElement)
        {
          return null;
        }
   }
