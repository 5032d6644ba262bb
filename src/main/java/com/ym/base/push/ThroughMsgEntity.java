/*
 * Payload type handed to OnThroughMsgCallback; it declares no fields yet.
 */
package com.ym.base.push;

public class ThroughMsgEntity {
}
