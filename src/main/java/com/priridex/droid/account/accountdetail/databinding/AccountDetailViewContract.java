package com.priridex.droid.account.accountdetail.databinding;

/**
 * The account details screen, as its view model sees it: what each of its buttons asks for.
 */
public interface AccountDetailViewContract {

    void handleEditEmail();

    void handleEditMobile();

    void handleChangePassword();

    void handleSignOut();
}
