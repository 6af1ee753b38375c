/*
 * Declares Shadows as a class with no members or constructor parameters.
 */
package com.galvito.dna.styles

class Shadows
