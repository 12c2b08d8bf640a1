/*
 * Declares the credentials and sign-in API entries. Each entry pairs a label with its own client
 * factory and client key. The credentials entry is configured by CredentialsOptions, an immutable
 * value made through its nested builder.
 */
package app.auth.signin;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.signin.internal2.SignInClient;
import app.signin.api.SignInMarker;
import auth.api.credentials.internal.CredentialsClient;
import api.Api;
import app.auth.parcel.ObjectUtils;

public final class AuthApi {
    @Deprecated
    public static class CredentialsOptions implements Api.ApiOptions {
        public final String consumerPackage;
        public final boolean forceSaveDialog;
        public final String logSessionId;

        @Deprecated
        public static class CredentialsOptionsBuilder {

            public String consumerPackage;
            /**
             * Starts as false, so an untouched builder yields a null package, false and a null
             * session ID.
             */
            public Boolean forceSaveDialog = false;
            public String logSessionId;

            public CredentialsOptionsBuilder() {
            }


            /**
             * Copies all three fields from existing options, so one of them can be changed, for
             * example through setLogSessionId, and the result rebuilt.
             */
            public CredentialsOptionsBuilder(CredentialsOptions credentialsOptions) {
                this.consumerPackage = getConsumerPackage(credentialsOptions);
                this.forceSaveDialog = isForceSaveDialog(credentialsOptions);
                this.logSessionId = getLogSessionId(credentialsOptions);
            }

            public CredentialsOptionsBuilder setLogSessionId(String str) {
                this.logSessionId = str;
                return this;
            }

            public CredentialsOptions build() {
                return new CredentialsOptions(this);
            }
        }

        /**
         * Built from an empty builder: null consumer package, forceSaveDialog false and null log
         * session ID.
         */
        public static final CredentialsOptions DEFAULT = new CredentialsOptionsBuilder().build();

        public CredentialsOptions(CredentialsOptionsBuilder credentialsOptionsBuilder) {
            this.consumerPackage = credentialsOptionsBuilder.consumerPackage;
            // Unboxes the builder's Boolean. That field is public, so if it is set to null this
            // throws NullPointerException.
            this.forceSaveDialog = credentialsOptionsBuilder.forceSaveDialog.booleanValue();
            this.logSessionId = credentialsOptionsBuilder.logSessionId;
        }

        /**
         * These static accessors read the fields directly and feed the copying builder
         * constructor.
         */
        public static String getConsumerPackage(CredentialsOptions credentialsOptions) {
            return credentialsOptions.consumerPackage;
        }

        public static boolean isForceSaveDialog(CredentialsOptions credentialsOptions) {
            return credentialsOptions.forceSaveDialog;
        }

        public static String getLogSessionId(CredentialsOptions credentialsOptions) {
            return credentialsOptions.logSessionId;
        }

        /**
         * Null strings are stored as null entries under their keys, so all three keys are always
         * present in the bundle.
         */
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("consumer_package", this.consumerPackage);
            bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
            bundle.putString("log_session_id", this.logSessionId);
            return bundle;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CredentialsOptions)) {
                return false;
            }
            CredentialsOptions credentialsOptions = (CredentialsOptions) obj;
            // Compares the same three fields that hashCode combines, so options that are equal
            // also hash alike.
            return ObjectUtils.equal(this.consumerPackage, credentialsOptions.consumerPackage) && this.forceSaveDialog == credentialsOptions.forceSaveDialog && ObjectUtils.equal(this.logSessionId, credentialsOptions.logSessionId);
        }

        @Override
        public int hashCode() {
            // The boolean is boxed so it can be passed to ObjectUtils.hash along with the two
            // strings.
            return ObjectUtils.hash(this.consumerPackage, Boolean.valueOf(this.forceSaveDialog), this.logSessionId);
        }
    }

    /**
     * Each Api below is paired with its own key instance, so the two clients are looked up
     * separately.
     */
    public static final Api.ClientKey<CredentialsClient> CREDENTIALS_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClient> SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientBuilder<CredentialsClient, CredentialsOptions> CREDENTIALS_CLIENT_BUILDER = new CredentialsClientFactory();
    public static final Api.ClientBuilder<SignInClient, GoogleSignInOptions> SIGN_IN_CLIENT_BUILDER = new SignInClientFactory();
    public static final Api<CredentialsOptions> CREDENTIALS_API;
    public static final Api<GoogleSignInOptions> SIGN_IN_API;

    static {
        // Reading these fields initialises ProxyApi together with this class.
        Api<NoOptions> proxyApi = ProxyApi.PROXY_API;
        // These are built after the ProxyApi read above, and use the key and factory fields
        // declared earlier in this class.
        CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API", CREDENTIALS_CLIENT_BUILDER, CREDENTIALS_CLIENT_KEY);
        SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);
        SignInMarker proxyApiImpl = ProxyApi.PROXY_API_IMPL;
    }

}
