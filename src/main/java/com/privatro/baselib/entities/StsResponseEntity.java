package com.privatro.baselib.entities;

/**
 * All four values are Strings, expiredTime included; it is not parsed here.
 */
public class StsResponseEntity {
    public String accessKeyId;//	string	AccessKeyId
    public String expiredTime;//	string	过期时间
    public String secretAccessKey;//	string	SecretAccessKey
    public String sessionToken;//	string	sessionToken
}
