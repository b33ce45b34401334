/*
 * Gson type token that keeps the List<ItemGroup> element type for deserializing cached module
 * lists.
 */
package com.seldatra.ilisten.mine.viewmodel

import app.content.ItemGroup
import com.google.gson.reflect.TypeToken

class ModuleListType : TypeToken<List<ItemGroup>>()
