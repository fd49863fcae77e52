package app.model

/**
 * 权限守护、修复模型
 * @property permission Int
 * @property permissionStr String
 * @property state Int
 */
data class PermissionRepair(
    var permission : Int,
    var permissionStr : String,
    var state : Int
)
