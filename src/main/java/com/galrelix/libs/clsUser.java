/*
 * Holds the logged-in user's name, type, token and permissions. The name, type and token setters
 * both store the value in the field and write it through StaticInfo.setCache under the keys
 * "UserName", "UserType" and "Token". LoadAllCacheValue restores only the token from that cache,
 * so after a reload the name and type stay null until they are set again.
 */
package com.galrelix.libs;

import android.content.Context;

import com.galrelix.StaticInfo;

public class clsUser {
    private String _UserName;

    public void set_UserName(Context context, String UserName) {
        _UserName = UserName;
        StaticInfo.setCache(context, "UserName", UserName);
    }

    public String get_UserName() {
        return _UserName;
    }

    private EnumUserType _UserType;

    public void set_UserType(Context context, EnumUserType UserType) {
        _UserType = UserType;
        // The type is cached as its toString() text, and a null UserType throws here after the
        // field has already been set.
        StaticInfo.setCache(context, "UserType", UserType.toString());
    }

    public EnumUserType get_UserType() {
        return _UserType;
    }



    private String _Token;

    public void set_Token(Context context, String Token) {
        _Token = Token;
        StaticInfo.setCache(context, "Token", Token);
    }

    public String get_Token() {
        return _Token;
    }

    public void LoadAllCacheValue(Context context)
    {
        // Only "Token" is read back, and a value missing from the cache comes back as whatever
        // StaticInfo.getCache returns.
        _Token = StaticInfo.getCache(context, "Token");
    }

    private clsPermission[] _Permission;

    public clsPermission[] get_Permission() {
        return _Permission;
    }

    /**
     * Permissions are kept only in memory; unlike the other setters, this one takes no Context and
     * writes nothing to the cache.
     */
    public void set_Permission(clsPermission[] Permission) {
        _Permission = Permission;
    }


}
