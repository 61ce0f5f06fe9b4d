package app.api;

import W5.e_2;

public interface ApplicationApi {
  /**
   * Every call takes the session key first and the continuation last, and returns Object.
   */
  Object submitForm(
      String sessionKey,
      String type,
      String menuType,
      String zone,
      String userId,
      String userName,
      e_2 continuation);

  Object fetchPrintData(
      String sessionKey,
      e_2 continuation);

  Object checkStatus(
      String sessionKey,
      String requestNum,
      e_2 continuation);
}
