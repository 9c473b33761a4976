package com.rennera.earnings.responses;

/**
 * Reply to a token login. Only its presence is read: a reply with a body means the token is valid.
 */
public class LoginWithTokenResponse {
}
