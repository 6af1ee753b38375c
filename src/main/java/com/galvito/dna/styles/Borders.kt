/*
 * Declares the Borders style class, which has no members or state.
 */
package com.galvito.dna.styles

class Borders
