/*
 * Marker type for the user identity that a support service accepts in identify.
 */
package com.galvito.support

interface IServiceIdentifier {

}
