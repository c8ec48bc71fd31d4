/*
 * The system binds to this service to reach the account authenticator. onCreate builds one
 * Authenticator, and onBind returns its binder for every bind. Each authenticator operation either
 * returns null or throws UnsupportedOperationException, so nothing here can add, confirm, edit or
 * fetch tokens for the account.
 */
package com.oblavel.univercellclub;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Hands the authenticator of the "eClub.com" account, the account that the sync adapter runs under, to the
 * system. The account has no password or token: the authenticator supports no operation.
 */
public class AuthenticatorService extends Service {
    /**
     * Created in onCreate, which the system runs before any onBind, so onBind can use it without a
     * null check.
     */
    private Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }

    static class Authenticator extends AbstractAccountAuthenticator {
        Authenticator(Context context) {
            super(context);
        }

        /**
         * Throws, as do getAuthToken, getAuthTokenLabel, updateCredentials and hasFeatures.
         */
        @Override
        public Bundle editProperties(AccountAuthenticatorResponse r, String s) {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns null rather than throwing, like confirmCredentials, so these requests give no
         * result instead of an error.
         */
        @Override
        public Bundle addAccount(AccountAuthenticatorResponse r, String s, String s2, String[] strings, Bundle bundle) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse r, Account account, Bundle bundle) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse r, Account account, String s, Bundle bundle) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String s) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse r, Account account, String s, Bundle bundle) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse r, Account account, String[] strings) {
            throw new UnsupportedOperationException();
        }
    }
}
