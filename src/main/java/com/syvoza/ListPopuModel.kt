package com.syvoza

/**
 * Base of the items a ListPopu can list.
 */
open class ListPopuModel
