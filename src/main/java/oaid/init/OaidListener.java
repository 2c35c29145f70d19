/*
 * Implements OaidRequester.Callback without adding any members of its own.
 */
package oaid.init;

import com.privatro.metasearchaichat.utils.OaidRequester;

public final class OaidListener implements OaidRequester.Callback {
  }
