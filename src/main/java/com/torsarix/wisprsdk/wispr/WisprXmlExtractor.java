package com.torsarix.wisprsdk.wispr;

import com.torsarix.connectivity.android.util.log.FonLog;

/**
 * Utility class for extracting the XML inside a WISPr webpage
 */
class WisprXmlExtractor {
  private static final Class LOG_CLASS = WisprXmlExtractor.class;

  /**
   * Private constructor
   */
  private WisprXmlExtractor() {

  }

  /**
   * Extract Wispr xml from HTML and fix malformed tags
   *
   * @param html String to analyse and extract WISPAccessGatewayParam tag
   * @return Wispr xml if there is one, null otherwise
   */
  static String extractWisprXml(String html) {
    FonLog.printInform(LOG_CLASS, "WISPR_FETCHER", "getWISPrXML", null);
    // Null input skips every step and is returned as null.
    String WisprXml = html;
    int start;
    int end;

    // Uncomments the gateway block so the tag search below can find it.
    if(WisprXml != null && (WisprXml.contains("<!--WISPAccessGatewayParam")||
            WisprXml.contains("</WISPAccessGatewayParam-->"))){
      WisprXml = WisprXml.replace("<!--WISPAccessGatewayParam",
              "<WISPAccessGatewayParam");
      WisprXml = WisprXml.replace("</WISPAccessGatewayParam-->",
              "</WISPAccessGatewayParam>");
    }


    // Quotes a bare xsi namespace value so an XML parser accepts the attribute.
    if (WisprXml != null && WisprXml.contains("xmlns:xsi=http://www" +
        ".w3.org/2001/XMLSchema-instance")) {
      WisprXml = WisprXml.replace("xmlns:xsi=http://www.w3.org/2001/XMLSchema" +
          "-instance", "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    }

    if (WisprXml != null && WisprXml.contains("xmlns:xsi='http://www" +
        ".w3.org/2001/XMLSchema-instance'")) {
      WisprXml = WisprXml.replace("xmlns:xsi='http://www.w3.org/2001/" +
          "XMLSchema-instance'", "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    }

    if (WisprXml != null && WisprXml.contains("xsi:noNamespaceSchemaLocation='")) {
      WisprXml = WisprXml.replace("xsi:noNamespaceSchemaLocation='",
          "xsi:noNamespaceSchemaLocation=\"");
    }

    // Applies to the whole page, not only the gateway block, because extraction happens later.
    if (WisprXml != null && WisprXml.contains("'>")) {
      WisprXml = WisprXml.replace("'>", "\">");
    }

    // Restores the space missing between the tag name and its first attribute.
    if (WisprXml != null && WisprXml.contains("WISPAccessGatewayParamxmlns:xsi")) {
      WisprXml = WisprXml.replace("WISPAccessGatewayParamxmlns:xsi", "WISPAccessGatewayParam xmlns:xsi");
    }

    // Extracts XML block (WISPAccessGatewayParam) from response
    if (WisprXml != null) {
      start = WisprXml.indexOf("<WISPAccessGatewayParam");
      // Searching from start keeps the closing tag found after the opening one.
      end = WisprXml.indexOf("</WISPAccessGatewayParam>", start);
      // 25 is the length of "</WISPAccessGatewayParam>", so end points just past it: a closing tag
      // at index 100 gives 125.
      if (end >= 0) {
        end += 25;
      }

      if (start >= 0 && end >= 0 && start < end) {
        WisprXml = WisprXml.substring(start, end);

        // All or nothing: if any "&amp;" is already present, no bare ampersand is escaped.
        if (!WisprXml.contains("&amp;")) {
          WisprXml = WisprXml.replace("&", "&amp;");
        }
      } else {
        WisprXml = null;
      }
    }

    if (WisprXml != null) {
      // Separates a quoted value from a following xsi attribute, e.g. "x"xsi:a becomes "x" xsi:a.
      WisprXml = WisprXml.replace("\"xsi:", "\" xsi:");
    }

    return WisprXml;
  }
}
