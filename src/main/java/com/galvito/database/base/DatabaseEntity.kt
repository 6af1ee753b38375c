/*
 * Has no members, so implementing it only marks a type as DatabaseEntity.
 */
package com.galvito.database.base

interface DatabaseEntity
