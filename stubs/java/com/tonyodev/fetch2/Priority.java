// Stand-in for the Fetch download library (not served).
package com.tonyodev.fetch2;

public enum Priority { LOW, NORMAL, HIGH }
