// Stand-in for Microsoft Clarity (analytics, not served): its log levels.
package com.microsoft.clarity.models

enum class LogLevel { Error }
