// Stand-in for Microsoft Clarity (analytics, not served): the settings passed to Clarity.initialize.
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

class ClarityConfig(val projectId: String, val logLevel: LogLevel)
