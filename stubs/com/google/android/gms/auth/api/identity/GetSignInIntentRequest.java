// Stand-in for Play services' plain sign-in request.
package com.google.android.gms.auth.api.identity;

public class GetSignInIntentRequest {
    String serverClientId;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final GetSignInIntentRequest request = new GetSignInIntentRequest();

        public Builder setServerClientId(String serverClientId) {
            request.serverClientId = serverClientId;
            return this;
        }

        /**
         * Every call returns the same shared object, unlike the library, which builds a new
         * request.
         */
        public GetSignInIntentRequest build() {
            return request;
        }
    }
}
