/*
 * Declares three asynchronous server calls in Kotlin continuation style, each keyed by a session
 * key: form submission, print-data fetch, and request-number status check.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface ApplicationApi {
  Object submitForm(
      String sessionKey,
      String type,
      String menuType,
      String zone,
      String userId,
      String userName,
      Continuation continuation);

  Object fetchPrintData(
      String sessionKey,
      Continuation continuation);

  Object checkStatus(
      String sessionKey,
      String requestNum,
      Continuation continuation);
}
