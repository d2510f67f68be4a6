/*
 * Collects the text of a WISPr gateway XML reply during SAX parsing, with one buffer per known
 * element. startElement turns each element name into a ResponseTag and makes it current.
 * characters appends every text chunk to the current tag's buffer until the next element starts,
 * since no end-of-element handling resets it. The getters then trim or strip that text and parse
 * it, falling back to fixed values when it is empty or not a number. setLogoffUrl lets a caller
 * seed the logoff buffer, and text from a later LogoffUrl element is appended to it.
 */
package com.torsarix.wisprsdk.wispr;

import com.torsarix.connectivity.android.util.api.StringUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wisprsdk.enums.WisprCodes;
import com.torsarix.wisprsdk.enums.WisprConstants;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handles the response of the Wispr server
 */
public class WisprResponseHandler extends DefaultHandler {

  private static final Class LOG_CLASS = WisprResponseHandler.class;
  private static final String LOG_TAG = WisprResponseHandler.class.getName();

  /**
   * Constant names are upper-cased element names, so startElement can look them up with valueOf;
   * NONE is the state before any element starts.
   */
  enum ResponseTag {
    ABORTLOGINURL, ACCESSLOCATION, ACCESSPROCEDURE, AUTHENTICATIONPOLLREPLY, AUTHENTICATIONREPLY,
    DELAY, EAPMSG, FONRESPONSECODE, LOCATIONNAME, LOGINAUTHURL, LOGINRESULTSURL, LOGINURL, LOGOFFURL,
    MAXSESSIONTIME, MESSAGETYPE, NONE, REDIRECT, REDIRECTIONURL, REDİRECT, REPLYMESSAGE,
    RESPONSECODE, STATUSURL, VERSIONHIGH, VERSIONLOW, WISPACCESSGATEWAYPARAM
  }

  /**
   * Starts as NONE so text before the first element lands in noneText instead of a field buffer.
   */
  ResponseTag currentTag = ResponseTag.NONE;

  /**
   * Buffers grow across chunks because SAX may split one element's text over several characters
   * calls, and whitespace between elements is appended as well.
   */
  StringBuilder abortLoginUrl = new StringBuilder();
  StringBuilder accessLocation = new StringBuilder();
  StringBuilder accessProcedure = new StringBuilder();
  StringBuilder authenticationPollReply = new StringBuilder();
  StringBuilder authenticationReply = new StringBuilder();
  StringBuilder delay = new StringBuilder();
  StringBuilder eapMsg = new StringBuilder();
  StringBuilder fonResponseCode = new StringBuilder();
  StringBuilder loginAuthUrl = new StringBuilder();
  StringBuilder locationName = new StringBuilder();
  StringBuilder loginResultsUrl = new StringBuilder();
  StringBuilder loginUrl = new StringBuilder();
  StringBuilder logoffUrl = new StringBuilder();
  StringBuilder maxSessionTime = new StringBuilder();
  StringBuilder messageType = new StringBuilder();
  StringBuilder noneText = new StringBuilder();
  StringBuilder redirect = new StringBuilder();
  StringBuilder redirectionUrl = new StringBuilder();
  StringBuilder replyMessage = new StringBuilder();
  StringBuilder responseCode = new StringBuilder();
  StringBuilder statusUrl = new StringBuilder();
  StringBuilder versionHigh = new StringBuilder();
  StringBuilder versionLow = new StringBuilder();
  StringBuilder wispAccessGatewayParam = new StringBuilder();

  /**
   * Gets the delayed results value between tries.
   *
   * @return Integer of delay.
   */
  public final int getDelay() {
    // Stays 0 when the text is empty or not a number; trimmed like the response code, since the
    // line break after </Delay> reaches the buffer too.
    int finalDelay = 0;

    // For a Delay element containing 5 followed by a line break, the buffer holds 5 plus the
    // newline, which trims to 5.
    try {
      finalDelay = Integer.parseInt(delay.toString().trim());
    } catch (NumberFormatException e) {
      FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
    }

    return finalDelay;
  }

  /**
   * Sets the logoff url in response handler
   *
   * @param url logoff url
   */
  public final void setLogoffUrl(String url) {
    // Replaces rather than appends, so any logoff URL text collected so far is discarded.
    logoffUrl = new StringBuilder(url);
  }

  /**
   * Gets Fon response code.
   *
   * @return Integer of Fon response code.
   */
  public final int getFonResponseCode() {
    // -1 survives only when non-empty text fails to parse; empty text maps to the general error
    // code instead, so the two cases stay distinguishable.
    int finalResponseCode = -1;

    try {
      String responseCodeString = fonResponseCode.toString().trim();
      if (!responseCodeString.isEmpty()) {
        finalResponseCode = Integer.parseInt(responseCodeString);
      } else {
        finalResponseCode = WisprCodes.WISPR_GENERAL_ERROR.toInt();
      }
    } catch (NumberFormatException e) {
      FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
    }

    return finalResponseCode;
  }

  /**
   * Gets logoff url.
   *
   * @return logoff url without whitespace.
   */
  public final String getLogoffUrl() {
    // The buffer also collects the line breaks and indentation that follow the element, which is
    // why whitespace is stripped before the URL is returned.
    return StringUtils.deleteWhitespace(logoffUrl.toString());
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // Builds a String from the whole array and then cuts the start to start+length window, so only
    // this chunk's characters are appended.
    String text = new String(ch).substring(start, start + length);

    // Text goes to the buffer of whichever tag started last, so whitespace after a closing tag
    // joins that tag's text.
    if (currentTag.equals(ResponseTag.ABORTLOGINURL)) {
      abortLoginUrl.append(text);
    } else if (currentTag.equals(ResponseTag.ACCESSLOCATION)) {
      accessLocation.append(text);
    } else if (currentTag.equals(ResponseTag.ACCESSPROCEDURE)) {
      accessProcedure.append(text);
    } else if (currentTag.equals(
        ResponseTag.AUTHENTICATIONPOLLREPLY)) {
      authenticationPollReply.append(text);
    } else if (currentTag.equals(
        ResponseTag.AUTHENTICATIONREPLY)) {
      authenticationReply.append(text);
    } else if (currentTag.equals(ResponseTag.DELAY)) {
      delay.append(text);
    } else if (currentTag.equals(ResponseTag.EAPMSG)) {
      eapMsg.append(text);
    } else if (currentTag.equals(
        ResponseTag.FONRESPONSECODE)) {
      fonResponseCode.append(text);
    } else if (currentTag.equals(ResponseTag.LOGINAUTHURL)) {
      loginAuthUrl.append(text);
    } else if (currentTag.equals(ResponseTag.LOCATIONNAME)) {
      locationName.append(text);
    } else if (currentTag.equals(ResponseTag.LOGINRESULTSURL)) {
      loginResultsUrl.append(text);
    } else if (currentTag.equals(ResponseTag.LOGINURL)) {
      loginUrl.append(text);
    } else if (currentTag.equals(ResponseTag.LOGOFFURL)) {
      logoffUrl.append(text);
    } else if (currentTag.equals(ResponseTag.MAXSESSIONTIME)) {
      maxSessionTime.append(text);
    } else if (currentTag.equals(ResponseTag.MESSAGETYPE)) {
      messageType.append(text);
    } else if (currentTag.equals(ResponseTag.NONE)) {
      noneText.append(text);
    } else if (currentTag.equals(ResponseTag.REDIRECT)) {
      redirect.append(text);
    } else if (currentTag.equals(ResponseTag.REDIRECTIONURL)) {
      redirectionUrl.append(text);
    } else if (currentTag.equals(ResponseTag.REPLYMESSAGE)) {
      replyMessage.append(text);
    } else if (currentTag.equals(ResponseTag.RESPONSECODE)) {
      responseCode.append(text);
    } else if (currentTag.equals(ResponseTag.STATUSURL)) {
      statusUrl.append(text);
    } else if (currentTag.equals(ResponseTag.VERSIONHIGH)) {
      versionHigh.append(text);
    } else if (currentTag.equals(ResponseTag.VERSIONLOW)) {
      versionLow.append(text);
    } else if (currentTag.equals(
        ResponseTag.WISPACCESSGATEWAYPARAM)) {
      wispAccessGatewayParam.append(text);
    }

  }

  /**
   * Gets response code.
   *
   * @return Integer of response code.
   */
  public final int getResponseCode() {
    // Defaults to the login-failed code, so a missing or non-numeric ResponseCode reads as a
    // failed login.
    int finalResponseCode = WisprConstants.WISPR_RESPONSE_CODE_LOGIN_FAILED.toInt();

    try {
      finalResponseCode = Integer.parseInt(responseCode.toString().trim());
    } catch (NumberFormatException e) {
      FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
    }

    return finalResponseCode;
  }

  @Override
  public void startElement(String namespaceURI, String localName, String rawName,
                           Attributes attributes) {
    if (localName != null) {
      // Upper-casing lets names such as WISPAccessGatewayParam or LoginURL match the constants
      // regardless of their case.
      localName = localName.trim().toUpperCase();

      // Under a locale such as Turkish, toUpperCase turns i into the dotted capital İ, so Redirect
      // would become REDİRECT; the replacement restores REDIRECT before the lookup.
      if (localName.contains("İ")) {
        localName = localName.replace("İ", "I");
      }
    }

    // A name with no matching constant makes valueOf throw IllegalArgumentException, and a null
    // localName makes it throw NullPointerException; either one propagates out to the SAX parser.
    currentTag = ResponseTag.valueOf(localName);
  }

}
