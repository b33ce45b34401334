/*
 * Builds compact JWTs signed with HS256 and serialized to JSON with org.json: one kind holds only
 * a subject, the other a claims map plus an issuer. The UTF-8 bytes of the key string become the
 * HMAC key, and Keys.hmacShaKeyFor rejects keys shorter than 256 bits.
 */
package auth.token

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.impl.DefaultClaims
import io.jsonwebtoken.orgjson.io.OrgJsonSerializer
import io.jsonwebtoken.security.Keys

class TokenFactory {
    class SubjectSerializer : OrgJsonSerializer<Map<String, Any?>>()
    class ClaimsSerializer : OrgJsonSerializer<Map<String, Any?>>()

    fun createSubjectToken(subject: String, key: String): String {
        return Jwts.builder()
            .serializeToJsonWith(SubjectSerializer())
            .setSubject(subject)
            .signWith(Keys.hmacShaKeyFor(key.toByteArray()), SignatureAlgorithm.HS256)
            .compact()
    }

    /**
     * setIssuer writes into the claims built from map, so it replaces any "iss" entry the map
     * already holds.
     */
    fun createClaimsToken(issuer: String, map: Map<String, Any?>, key: String): String {
        return Jwts.builder()
            .serializeToJsonWith(ClaimsSerializer())
            .setClaims(DefaultClaims(map).setIssuer(issuer))
            .signWith(Keys.hmacShaKeyFor(key.toByteArray()), SignatureAlgorithm.HS256)
            .compact()
    }
}
