package galvito.android.modules.base
