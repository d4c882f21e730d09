/* Stand-in for the user centre's user (a sign-in service, not rebuilt). */
package com.branovik.uc.api.model;

public interface IUser {

    String getUserId();

    String getFullname();

    boolean isAdmin();
}
