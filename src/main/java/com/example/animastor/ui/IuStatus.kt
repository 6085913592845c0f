/*
 * Three possible states of an image item; items start as READY unless told otherwise.
 */
package com.example.animastor.ui

enum class IuStatus {
    READY,
    NOT_GENERATED,
    FAILED,
}
