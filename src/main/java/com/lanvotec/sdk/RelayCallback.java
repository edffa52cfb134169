/*
 * Wraps a LoginCallback. A status of 1 is forwarded to next with success set to true. Any other
 * status signs out and calls loginWithAccount again with next itself, so the retried result skips
 * this relay.
 */
package com.lanvotec.sdk;

final class RelayCallback
  implements AdManager.LoginCallback
{
  final boolean useAccount;
  final AdManager.LoginCallback next;
  
  RelayCallback(boolean useAccount, AdManager.LoginCallback next)
  {
    this.useAccount = useAccount;
    this.next = next;
  }
  
  @Override
  public void onResult(boolean success, LoginResult result)
  {
    if (result.status != 1)
    {
      // Not logged in: sign out and retry the login
      AdManager.signOut2();
      
      AdManager.loginWithAccount(this.useAccount, this.next);
    }
    else if (this.next != null) {
      this.next.onResult(true, result); }
  }
}
