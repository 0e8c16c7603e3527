// Stand-in for Play services' One Tap request. The chooser here shows no accounts of its own, so
// the supported, filter and auto-select options are taken and have no effect.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    String serverClientId;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final BeginSignInRequest request = new BeginSignInRequest();

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            request.serverClientId = options.serverClientId;
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            return this;
        }

        public BeginSignInRequest build() {
            return request;
        }
    }

    public static class GoogleIdTokenRequestOptions {
        String serverClientId;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final GoogleIdTokenRequestOptions options = new GoogleIdTokenRequestOptions();

            public Builder setSupported(boolean supported) {
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                options.serverClientId = serverClientId;
                return this;
            }

            /**
             * Ignored by this stub; in Play services it limits the chooser to accounts already
             * used to sign in to this app.
             */
            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return options;
            }
        }
    }
}
