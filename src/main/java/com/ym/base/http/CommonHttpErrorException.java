/*
 * Unchecked exception that adds no state or members to RuntimeException.
 */
package com.ym.base.http;

public class CommonHttpErrorException extends RuntimeException {

}
